/*
 * Declares an empty interface with no endpoints or members.
 */
package com.cyririo.repository.net;

public interface ISNSApi {
}
