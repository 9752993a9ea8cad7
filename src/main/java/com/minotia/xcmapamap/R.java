package com.minotia.xcmapamap;

/** Application resource ID mapping. */
public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_map_infowindow_bg = 0x7f08046f;
        public static int layer_white_bg1 = 0x7f0805e0;
        public static int shape_dot_green1 = 0x7f0808be;
        public static int shape_dot_red1 = 0x7f0808c1;
        public static int shape_to_obtain1 = 0x7f0808e6;

        private drawable() {}
    }

    public static final class id {
        public static int car_info_container = 0x7f0b0212;
        public static int car_info_container_title = 0x7f0b0213;
        public static int map_car_info_location_title = 0x7f0b08ae;
        public static int map_location_guide_btn = 0x7f0b08b3;
        public static int map_location_title = 0x7f0b08b4;
        public static int xc_info_address_v = 0x7f0b1089;
        public static int xc_info_record_dur_title_v = 0x7f0b108a;
        public static int xc_info_record_dur_v = 0x7f0b108b;
        public static int xc_info_run_state_img = 0x7f0b108c;
        public static int xc_info_run_state_text = 0x7f0b108d;
        public static int xc_info_time_lapse_video = 0x7f0b108e;
        public static int xc_info_update_time_v = 0x7f0b108f;

        private id() {}
    }

    public static final class layout {
        public static int map_amap_location_marker_infowindow_layout = 0x7f0e0291;
        public static int map_amap_marker_infowindow_layout = 0x7f0e0292;

        private layout() {}
    }
}
