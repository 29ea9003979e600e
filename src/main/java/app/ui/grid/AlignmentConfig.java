/*
 * Holds alignment settings: an offset, two Edge markers created with edgeType 1 for startEdge and
 * 0 for endEdge, and a current pointer that starts at endEdge.
 */
package app.ui.grid;

/**
 * Description: 对齐配置
 */
public class AlignmentConfig {

    public final static class Edge extends Alignment.AlignmentBase {

        public int edgeType;

        public Edge(final int edgeType) {
            this.edgeType = edgeType;
        }

    }

    public int offset = 0;

    public final Edge startEdge, endEdge;

    public Edge current;
    public AlignmentConfig(){
        startEdge = new Edge(1);
        endEdge = new Edge(0);
        current = endEdge;
    }
}
