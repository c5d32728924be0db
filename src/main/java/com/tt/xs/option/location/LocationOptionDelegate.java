/*
 * Forwards each LocationOption call to the implementation returned by newDelegate when
 * hasDelegate() is true; otherwise each call returns a default without doing anything. The
 * defaults are false for openLocation and chooseLocation and null for handleActivityResult, so
 * callers must treat false as not opened and null as no location.
 */
package com.tt.xs.option.location;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.xs.miniapp.optionimpl.LocationOptionImpl;
import com.tt.xs.miniapphost.entity.LocationEntity;
import com.tt.xs.miniapphost.process.annotation.AnyProcess;
import com.tt.xs.option.DelegatingOption;

public class LocationOptionDelegate extends DelegatingOption implements LocationOption {

    @Override
    protected Object createDelegate() {
        return newDelegate();
    }

    /**
     * Protected so a subclass can substitute its own LocationOption; createDelegate passes this
     * value on unchanged.
     */
    protected LocationOption newDelegate() {
        return new LocationOptionImpl();
    }

    @AnyProcess
    @Override
    public boolean openLocation(@NonNull Activity activity,
                                @Nullable String latitude,
                                @Nullable String longitude,
                                double scale,
                                double speed,
                                int accuracy,
                                @Nullable String address) {
        if (hasDelegate()) {
            return ((LocationOption) delegate).openLocation(activity, latitude, longitude, scale, speed, accuracy, address);
        }
        return false;
    }

    @Override
    public boolean chooseLocation(@NonNull Activity activity, int requestCode) {
        if (hasDelegate()) {
            return ((LocationOption) delegate).chooseLocation(activity, requestCode);
        }
        return false;
    }

    @Override
    public LocationEntity handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (hasDelegate()) {
            return ((LocationOption) delegate).handleActivityResult(requestCode, resultCode, data);
        }
        // Callers of handleActivityResult get null both when no delegate exists and when the
        // delegate itself returns null.
        return null;
    }
}
