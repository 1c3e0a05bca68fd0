// Stand-in for com.tbruyelle.rxpermissions2 RxPermissions (obfuscated name c_2, as the app calls it): the library is not served by Maven Central.
// It shows no dialog: it answers from the current permission state.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class c_2 {

    private FragmentActivity activity;
    private Fragment fragment;

    public c_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public c_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With no permissions this emits true, and r emits nothing; the library fails with
     * IllegalArgumentException.
     */
    public Observable<Boolean> q(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public Observable<a> r(String... permissions) {
        return Observable.fromArray(permissions).map(new Function<String, a>() {
            @Override
            public a apply(String permission) {
                return new a(permission, isGranted(permission));
            }
        });
    }

    private boolean isGranted(String permission) {
        Context context = activity != null ? activity : fragment.requireContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
