/*
 * Holds a geocoding response: a status string and a list of results, each with a formatted
 * address, a place id, a plus code, a geometry, address components and type tags. The snake_case
 * field names match the response's JSON keys. The fields are private and have no setters, so only
 * reflection-based JSON mapping can fill them. Only the status, the result list and each result's
 * formatted address have getters, so the nested beans carry data that callers cannot read.
 */
package com.minotia.xcmapgoogle;

import java.util.List;

public class GoogleGeoObject {

    private PlusCodeBean plus_code;
    private String status;


    /**
     * Stays null until filled from JSON, so callers of getResults must handle null as well as an
     * empty list.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public static class PlusCodeBean {

        private String global_code;
        private String compound_code;
    }

    public static class ResultsBean {


        private String formatted_address;
        private String place_id;
        private PlusCodeBean plus_code;
        private GeometryBean geometry;
        private List<AddressComponentsBean> address_components;
        private List<String> types;

        public String getFormatted_address() {
            return formatted_address;
        }

        /**
         * This class is separate from the outer PlusCodeBean despite the same name, so a change to
         * one does not reach the other.
         */
        public static class PlusCodeBean {

            private String global_code;
            private String compound_code;
        }

        /**
         * Latitude and longitude use boxed Double, so a coordinate missing from the JSON stays
         * null rather than 0.
         */
        public static class GeometryBean {
            private String location_type;
            private ViewportBean viewport;
            private LocationBean location;
            public static class ViewportBean {
                private SouthwestBean southwest;
                private NortheastBean northeast;
                public static class SouthwestBean {
                    private Double lat;
                    private Double lng;

                }
                public static class NortheastBean {
                    private Double lat;
                    private Double lng;
                }
            }
            public static class LocationBean {
                private Double lat;
                private Double lng;
            }
        }

        public static class AddressComponentsBean {
            private String long_name;
            private String short_name;
            private List<String> types;
        }
    }
}
