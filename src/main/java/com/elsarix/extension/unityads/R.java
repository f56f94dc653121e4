package com.elsarix.extension.unityads;

public final class R {
    private R() {}

    public static final class string {
        public static final int unityads_extensionid = 0x7f0c0047;

        private string() {}
    }
}
