package sdk.ads.core.constants;

/**
 * The node types of the flow log: a request to a platform, its response, the report of its ads,
 * the ad server's answer, and the end of the flow.
 */
public enum AdNodeType {
    BellaLorNodeTypeABRequest(1),
    BellaLorNodeTypeABResponse(2),
    BellaLorNodeTypeGDTRequest(3),
    BellaLorNodeTypeGDTResponse(4),
    BellaLorNodeTypeTTRequest(5),
    BellaLorNodeTypeTTResponse(6),
    BellaLorNodeTypeBaiduRequest(7),
    BellaLorNodeTypeBaiduResponse(8),
    BellaLorNodeTypeKSRequest(9),
    BellaLorNodeTypeKSResponse(10),
    BellaLorNodeTypeGDTReportRequest(11),
    BellaLorNodeTypeGDTReportResponse(12),
    BellaLorNodeTypeTTReportRequest(13),
    BellaLorNodeTypeTTReportResponse(14),
    BellaLorNodeTypeBaiduReportRequest(15),
    BellaLorNodeTypeBaiduReportResponse(16),
    BellaLorNodeTypeKSReportRequest(17),
    BellaLorNodeTypeKSReportResponse(18),
    BellaLorNodeTypeEnd(19);

    private final int nodeType;

    AdNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getNodeType() {
        return nodeType;
    }
}
