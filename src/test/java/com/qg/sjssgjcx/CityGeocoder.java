package com.qg.sjssgjcx;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Every Geocoder answers with the addresses a test sets (Robolectric's own shadow answers per instance). */
@Implements(Geocoder.class)
public class CityGeocoder {

    public static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
