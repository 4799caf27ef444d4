package unnamed;

public interface PointEvaluator {
    /**
     * Takes two doubles and a Continuation; implementations decide the result.
     */
    Object evaluate(double first, double second, Continuation continuation);
}
