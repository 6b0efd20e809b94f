package com.common.event.record;

import com.dorlatra.banliao.voicelive.model.AnchorRecord;

/**
 * 后台播放切到另一条录音时发出，播放页据此刷新标题和收听人数
 */
public class RecordChangeEvent {
    private AnchorRecord anchorRecord;

    public RecordChangeEvent(AnchorRecord anchorRecord) {
        this.anchorRecord = anchorRecord;
    }

    public AnchorRecord getAnchorRecord() {
        return anchorRecord;
    }
}
