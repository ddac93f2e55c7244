package unnamed;

public final class xt extends du {
    public final du.c networkType;
    public final du.b mobileSubtype;

    public xt(du.c networkType, du.b mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public du.c c() {
        return networkType;
    }

    @Override
    public du.b b() {
        return mobileSubtype;
    }

    @Override
    public String toString() {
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
        // Accepts any du, not only xt, comparing through c() and b(). A null field equals only a
        // null value.
        if (o instanceof du) {
            du that = (du) o;
            return (this.networkType == null ? that.c() == null : this.networkType.equals(that.c()))
                    && (this.mobileSubtype == null ? that.b() == null : this.mobileSubtype.equals(that.b()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null fields add 0. With both null: 1 * 1000003 = 1000003, then 1000003 * 1000003
        // overflows int to -721379959.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (networkType == null) ? 0 : networkType.hashCode();
        h$ *= 1000003;
        h$ ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
        return h$;
    }

    /**
     * No field is required; an unset field is null in the built xt.
     */
    public static final class Builder extends du.a {
        public du.c networkType;
        public du.b mobileSubtype;
        @Override
        public du.a c(du.c networkType) {
            this.networkType = networkType;
            return this;
        }

        @Override
        public du.a b(du.b mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }
        @Override
        public du a() {
            return new xt(
                    networkType,
                    mobileSubtype);
        }
    }

}
