package app.builders;

public class BuilderFactory {
    /**
     * Every call returns a fresh Builder; no instance is shared.
     */
    public static Builder newBuilderFactory() {
        return new Builder();
    }

    public static class Builder extends hb.a_2<Builder> {
        public void run() {
            a();
        }

        public Builder(){super();}
    }
}
