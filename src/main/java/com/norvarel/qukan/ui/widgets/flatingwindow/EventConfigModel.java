/*
 * Holds the red-envelope event configuration: a server time, an enable flag, three time bounds and
 * one display StageBean for each of four stages. getActivityStauts compares serverTime with
 * countdown_start_time, star_time and end_time, picks a stage constant and stores it in the static
 * ACTIVITY_STAGE, which every instance shares. getStageBean then returns the StageBean for that
 * stored stage. Call getActivityStauts or setActivityStage before getStageBean, because
 * getStageBean reads only the stored value, which starts at PENDING_STAGE.
 */
package com.norvarel.qukan.ui.widgets.flatingwindow;

import java.util.List;

public class EventConfigModel {

    private RedEnvelopeBean red_envelope;

    public RedEnvelopeBean getRed_envelope() {
        return red_envelope;
    }

    public void setRed_envelope(RedEnvelopeBean red_envelope) {
        this.red_envelope = red_envelope;
    }

    public static class RedEnvelopeBean {
        public static  final  int PENDING_STAGE = 0;
        public static  final  int COUNTDOWN_STAGE = 1;
        public static  final  int IN_PROGRESS_STAGE = 2;
        public static  final  int FINISH_STAGE =3;
        /**
         * Static, so getStageBean on any instance sees the stage last computed or set by any
         * instance. It defaults to 0, the pending stage.
         */
        public static int ACTIVITY_STAGE;
        private long serverTime;
        private int enable;
        private int star_time;
        private int countdown_start_time;
        private int end_time;
        private StageBean pending_stage;
        private StageBean countdown_stage;
        private StageBean in_progress_stage;
        private StageBean finish_stage;


        public static int getActivityStage(){
            return ACTIVITY_STAGE;
        }
        public static void  setActivityStage(int info){
            ACTIVITY_STAGE=info;
        }
        /**
         * Checks the bounds in order and the first match wins. With countdown_start_time 100,
         * star_time 200 and end_time 300, serverTime 50 gives pending, 150 gives countdown, 250
         * gives in progress, and 300 or more gives finish. A negative countdown_start_time turns
         * the countdown stage off: the first branch returns pending for every time before
         * star_time, so the countdown branch is never reached.
         */
        public int getActivityStauts(){
            //开始前
            if (getCountdown_start_time()<0 && getServerTime()<getStar_time()){
                ACTIVITY_STAGE= PENDING_STAGE;
            }else if (getServerTime() < getCountdown_start_time()){
                ACTIVITY_STAGE= PENDING_STAGE;
            }else if (getServerTime()< getStar_time()){
                ACTIVITY_STAGE= COUNTDOWN_STAGE;
            }else if (getServerTime()<getEnd_time()){
                ACTIVITY_STAGE= IN_PROGRESS_STAGE;
            }else {
                ACTIVITY_STAGE = FINISH_STAGE;
            }
            return ACTIVITY_STAGE;
        }
        public StageBean getStageBean(){
            // Any stored value outside the four constants, such as one passed to setActivityStage,
            // falls back to finish_stage.
            switch (getActivityStage()){
                case PENDING_STAGE:
                    return pending_stage;
                case COUNTDOWN_STAGE:
                    return countdown_stage;
                case IN_PROGRESS_STAGE:
                    return in_progress_stage;
                case FINISH_STAGE:
                    return finish_stage;
                default:
                    return finish_stage;
            }
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getStar_time() {
            return star_time;
        }

        public void setStar_time(int star_time) {
            this.star_time = star_time;
        }

        public int getCountdown_start_time() {
            return countdown_start_time;
        }

        public void setCountdown_start_time(int countdown_start_time) {
            this.countdown_start_time = countdown_start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public StageBean getPending_stage() {
            return pending_stage;
        }

        public void setPending_stage(StageBean pending_stage) {
            this.pending_stage = pending_stage;
        }

        public StageBean getCountdown_stage() {
            return countdown_stage;
        }

        public void setCountdown_stage(StageBean countdown_stage) {
            this.countdown_stage = countdown_stage;
        }

        public StageBean getIn_progress_stage() {
            return in_progress_stage;
        }

        public void setIn_progress_stage(StageBean in_progress_stage) {
            this.in_progress_stage = in_progress_stage;
        }

        public StageBean getFinish_stage() {
            return finish_stage;
        }

        public void setFinish_stage(StageBean finish_stage) {
            this.finish_stage = finish_stage;
        }

        /**
         * Display data for one stage. FloatingBtnView.refreshView shows its title as text and its
         * picture as a circular image.
         */
        public static class StageBean {

            private String title;
            private String picture;
            private String h5_url;
            private List<String> locations;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public List<String> getLocations() {
                return locations;
            }

            public void setLocations(List<String> locations) {
                this.locations = locations;
            }

        }
    }
}
