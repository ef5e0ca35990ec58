package weldatra.apt;

/**
 * Constant values for the application.
 */
public class APTConstants {

    /**
     * Key of the fragment argument read by GraphFragment; its value is GRAPH_VICTORIES or
     * GRAPH_CASH.
     */
    public static final String PARAM_GRAPH_TYPE = "graphType";

    public static final int GRAPH_VICTORIES = 0;
    public static final int GRAPH_CASH = 1;

}
