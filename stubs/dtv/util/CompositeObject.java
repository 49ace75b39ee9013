// Stand-in for the host point-of-sale framework's CompositeObject, for this project: pairs of values.
package dtv.util;

public class CompositeObject {

    /**
     * Makes a pair of the two values.
     * @param argA the first piece
     * @param argB the second piece
     * @return the pair
     */
    public static <A, B> TwoPiece<A, B> make(A argA, B argB) {
        return new TwoPiece<A, B>(argA, argB);
    }

    /** Two values held together. */
    public static class TwoPiece<A, B> {

        private final A a_;
        private final B b_;

        TwoPiece(A argA, B argB) {
            a_ = argA;
            b_ = argB;
        }

        public A a() {
            return a_;
        }

        public B b() {
            return b_;
        }
    }
}
