// Stand-in for the TopOn ad SDK's ATSplashAdExtraInfo (not served): how a splash ad closed; never made, as no ad is ever shown.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
