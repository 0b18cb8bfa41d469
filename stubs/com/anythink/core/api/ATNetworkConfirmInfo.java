// Stand-in for the TopOn ad SDK's ATNetworkConfirmInfo (not served): a download confirmation's details; never made, as no ad is ever shown.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
