// Stand-in for the Facebook Audience Network SDK, which is not served here (see README): an ad of any kind.
package com.facebook.ads;

public interface Ad {
}
