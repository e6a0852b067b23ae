/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Every user of the backend, found by id, token, invite code or phone number. */
public final class Users {
    private final Map<Long, User> byId = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    public User create(String deviceId) {
        User u = new User();
        u.id = nextId++;
        u.deviceId = deviceId;
        u.token = UUID.randomUUID().toString().replace("-", "");
        do {
            u.inviteCode = String.valueOf(100000 + random.nextInt(900000));
        } while (byInviteCode(u.inviteCode) != null);
        StringBuilder salt = new StringBuilder();
        for (int i = 0; i < 16; i++) salt.append((char) ('a' + random.nextInt(26)));
        u.stepSalt = salt.toString();
        byId.put(u.id, u);
        return u;
    }

    public void remove(User u) {
        byId.remove(u.id);
    }

    public User byId(long id) {
        return byId.get(id);
    }

    public User byToken(String token) {
        for (User u : byId.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public User byInviteCode(String code) {
        for (User u : byId.values()) if (code != null && code.equals(u.inviteCode)) return u;
        return null;
    }

    public User byMobile(String mobile) {
        for (User u : byId.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    public List<User> all() {
        return new ArrayList<>(byId.values());
    }
}
