package com.dorlatra.banliao.voicelive.event;

public class RecordDeletedEvent {
    private int recordId;

    public RecordDeletedEvent(int recordId) {
        this.recordId = recordId;
    }

    public int getRecordId() {
        return recordId;
    }
}
