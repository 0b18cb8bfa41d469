// Stand-in for the TopOn ad SDK's ATAdInfo (not served): the shown ad's details; never made, as no ad is ever shown.
package com.anythink.core.api;

public class ATAdInfo {
}
