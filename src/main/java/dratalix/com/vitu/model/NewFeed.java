package dratalix.com.vitu.model;

import java.io.Serializable;

/**
 * The "newFeed" block of the ads payload. No field of it is read.
 */
public class NewFeed implements Serializable {
}
