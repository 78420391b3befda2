// Stand-in for FTB Chunks' API entry point.
package dev.ftb.mods.ftbchunks.api;

/** Gives the claim manager once claims are loaded. */
public final class FTBChunksAPI {
    private static final FTBChunksAPI INSTANCE = new FTBChunksAPI();

    private final ClaimedChunkManager manager = new ClaimedChunkManager();
    private boolean managerLoaded;

    private FTBChunksAPI() {
    }

    public static FTBChunksAPI api() {
        return INSTANCE;
    }

    public boolean isManagerLoaded() {
        return managerLoaded;
    }

    public void setManagerLoaded(final boolean managerLoaded) {
        this.managerLoaded = managerLoaded;
    }

    public ClaimedChunkManager getManager() {
        return manager;
    }
}
