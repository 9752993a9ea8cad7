package com.xc.august.smart.maple.aplink.v1;

/** The module's answer to a configuration command; its payload carries the module's MAC address. */
class ApLinkConfigResponse extends ApLinkResponse<ApLinkPayload> {
    @Override
    public int originalId() {
        return ApLinker.CID_CONFIG;
    }
}
