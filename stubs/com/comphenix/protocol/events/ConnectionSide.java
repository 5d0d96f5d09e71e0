// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

public enum ConnectionSide { SERVER_SIDE }
