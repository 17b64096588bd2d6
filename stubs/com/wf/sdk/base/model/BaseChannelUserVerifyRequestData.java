package com.wf.sdk.base.model;

/** Stand-in for the host game SDK that loads channel plug-ins: a channel's login, as sent to the SDK's server. */
public class BaseChannelUserVerifyRequestData {
}
