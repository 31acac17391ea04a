// Stand-in for the map search SDK (the vendor's SDK is not served in this form): a place search
// by keyword around a centre in a city.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {

    public final String keyword;
    public final Region region;
    public String filter;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SearchParam filter(String filter) {
        this.filter = filter;
        return this;
    }

    public static class Region {

        public final String city;
        public LatLng center;
        public boolean autoExtend = true;

        public Region(String city) {
            this.city = city;
        }

        public Region center(LatLng center) {
            this.center = center;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
