// Stand-in for the Amazon ads SDK's ad, which no registry here serves.
package com.amazon.device.ads;

public interface Ad {
}
