/*
 * Event carrying one draft model, set once at construction and read through getDraft.
 */
package com.dorlatra.banliao.voicelive.event;

import com.dorlatra.banliao.voicelive.model.DraftsModel;

public class DraftEvent {
    private DraftsModel draft;

    public DraftEvent(DraftsModel draft) {
        this.draft = draft;
    }

    public DraftsModel getDraft() {
        return draft;
    }
}
