package com.minotia.xcmapgoogle;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int map_location_title = 2131429556;
        public static int map_location_guide_btn = 2131429555;
        public static int car_info_container = 2131427858;
        public static int car_info_container_title = 2131427859;

        public static int map_car_info_location_title = 2131429550;
        public static int xc_info_update_time_v = 2131431567;
        public static int xc_info_address_v = 2131431561;
        public static int xc_info_run_state_img = 2131431564;
        public static int xc_info_run_state_text = 2131431565;
        public static int xc_info_record_dur_v = 2131431563;
        public static int xc_info_record_dur_title_v = 2131431562;
        public static int xc_info_time_lapse_video = 2131431566;
    }

    public static final class layout {
        private layout() {
        }

        public static int map_google_marker_infowindow_layout = 2131624596;

        public static int map_google_location_marker_infowindow_layout = 2131624595;

    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_map_infowindow_bg = 2131231855;

        public static int shape_dot_green2 = 2131232959;
        public static int shape_dot_red2 = 2131232962;

        public static int shape_to_obtain2 = 2131232999;

        public static int layer_white_bg2 = 2131232225;

    }
}
