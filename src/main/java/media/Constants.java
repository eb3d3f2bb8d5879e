package media;

import java.util.UUID;

public final class Constants {
    // The common PSSH system id (1077efec-c0b2-4d02-ace3-3c1e52e2fb4b).
    public static final UUID DEFAULT_UUID = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);
}
