// Stand-in backend (BackendServer): one area's share of the server.
package com.qx.backend;

/**
 * One area of the app (login, orders, home...) as the server answers it. An area is one class in
 * this package with a no-argument constructor, listed once in BackendServer.AREAS; it keeps its own
 * state and reads its own data file (Data.load("area.json")). The server makes a fresh instance on
 * each start and reset.
 */
public interface Area {

    /** Adds the area's gateway methods and plain paths: server.method(...), server.path(...). */
    void register(BackendServer server);
}
