// Stand-in for Mojang's GameProfile.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId) {
}
