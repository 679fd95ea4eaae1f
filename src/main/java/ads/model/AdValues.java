package ads.model;

import java.io.Serializable;

/**
 * The values of an express template node.
 */
public class AdValues implements Serializable {
}
