/*
 * A closed set of five smiley moods, each exposed as a singleton INSTANCE. SmileyConfig.eyePosFor
 * tells them apart by comparing against those instances, so callers should pass INSTANCE rather
 * than a newly constructed object.
 */
package app.smiley;

public abstract class SmileyState {

    public final static class Terrible extends SmileyState {

        public final static Terrible INSTANCE = new Terrible();

    }

    public final static class Poor extends SmileyState {

        public final static Poor INSTANCE = new Poor();

    }

    public final static class Average extends SmileyState {

        public final static Average INSTANCE = new Average();

    }

    public final static class Good extends SmileyState {

        public final static Good INSTANCE = new Good();

    }

    public final static class Excellent extends SmileyState {

        public final static Excellent INSTANCE = new Excellent();

    }

}
