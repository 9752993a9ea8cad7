package com.xc.august.smart.entries

/** Posted after a feedback or advice is sent, so the feedback list reloads. */
class FeedbackBus
