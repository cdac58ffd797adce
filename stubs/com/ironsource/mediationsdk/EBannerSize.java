// Stand-in for the IronSource SDK's banner sizes.
package com.ironsource.mediationsdk;

public enum EBannerSize { SMART }
