/*
 * Value object that holds a network type and a mobile subtype as a NetworkConnectionInfo, with
 * equality, hash and text built from both fields. The nested Builder stores each field through its
 * setter, and build creates the instance from whatever has been set.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public final class xt extends NetworkConnectionInfo {
    public final NetworkConnectionInfo.NetworkType networkType;
    public final NetworkConnectionInfo.MobileSubtype mobileSubtype;

    public xt(NetworkConnectionInfo.NetworkType networkType, NetworkConnectionInfo.MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public NetworkConnectionInfo.NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public NetworkConnectionInfo.MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }

    @Override
    public String toString() {
        // Example: with both fields null the text is NetworkConnectionInfo{networkType=null,
        // mobileSubtype=null}.
        return "NetworkConnectionInfo{networkType="
                + networkType
                + ", mobileSubtype="
                + mobileSubtype
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NetworkConnectionInfo, not only xt, comparing through c() and b(). A null field equals only a
        // null value.
        if (o instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo that = (NetworkConnectionInfo) o;
            return (this.networkType == null ? that.getNetworkType() == null : this.networkType.equals(that.getNetworkType()))
                    && (this.mobileSubtype == null ? that.getMobileSubtype() == null : this.mobileSubtype.equals(that.getMobileSubtype()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and xors in each field's hash, a null field counting as 0, so
        // instances that equals accepts get the same hash. With both fields null the result is
        // 1000003 squared wrapped to int, -721379959.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (networkType == null) ? 0 : networkType.hashCode();
        h$ *= 1000003;
        h$ ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
        return h$;
    }

    /**
     * Both fields start null and build does not check them, so any value never set stays null in
     * the built instance.
     */
    public static final class Builder extends NetworkConnectionInfo.Builder {
        public NetworkConnectionInfo.NetworkType networkType;
        public NetworkConnectionInfo.MobileSubtype mobileSubtype;
        @Override
        public NetworkConnectionInfo.Builder setNetworkType(NetworkConnectionInfo.NetworkType networkType) {
            this.networkType = networkType;
            // Returns this builder so the setters can be chained.
            return this;
        }

        @Override
        public NetworkConnectionInfo.Builder setMobileSubtype(NetworkConnectionInfo.MobileSubtype mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }
        @Override
        public NetworkConnectionInfo build() {
            // Each build call creates a new instance from the builder's current values, so later
            // setter calls do not change instances built earlier.
            return new xt(
                    networkType,
                    mobileSubtype);
        }
    }

}
