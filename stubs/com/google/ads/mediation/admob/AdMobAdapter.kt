// Stand-in for the AdMob adapter class of the Google Mobile Ads SDK (play-services-ads), which no
// registry here serves: requests key their extras bundle by this class.
package com.google.ads.mediation.admob

class AdMobAdapter
