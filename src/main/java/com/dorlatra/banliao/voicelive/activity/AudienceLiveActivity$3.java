/*
 * Listener that, when a FrameAnimation reports it has finished, sets the activity's giftQueueBusy
 * flag to true and passes the activity and null to AudienceLiveActivity.access$18500.
 */
package com.dorlatra.banliao.voicelive.activity;

import com.dorlatra.banliao.voicelive.animutils.FrameAnimation;

class AudienceLiveActivity$3 implements FrameAnimation.AnimationListener {
    final AudienceLiveActivity activity;

    AudienceLiveActivity$3(final AudienceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.giftQueueBusy = true;
        AudienceLiveActivity.access$18500(this.activity, null);
    }
}
