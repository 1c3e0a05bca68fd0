// Stand-in for com.tbruyelle.rxpermissions2 Permission (obfuscated name, fields a = name, b = granted): the library is not served by Maven Central.
package com.tbruyelle.rxpermissions2;

/**
 * No shouldShowRequestPermissionRationale field, unlike the library's Permission.
 */
public class a {

    public final String a;
    public final boolean b;

    public a(String name, boolean granted) {
        a = name;
        b = granted;
    }
}
