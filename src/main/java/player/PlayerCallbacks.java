package player;

import media.MediaDetails;

// The player's listener; `player` is the player state it reports from.
public class PlayerCallbacks {
    public final Player player = new Player();

    public static class Player {
        public MediaDetails mediaDetails;
    }
}
