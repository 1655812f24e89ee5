/*
 * Static entry points through which other plugins read and change per-player state and per-check
 * settings. Player calls look up the player's PlayerData through the manager and turn a HackType
 * into the ExecutionGuard constant with the same name, so both enums must share constant names;
 * latency and TPS come straight from the ping and TPS monitors. decodeString turns an encoded
 * string back into text with XOR.
 */
package me.quanebex.matrix.api;

import me.quanebex.matrix.PlayerData;
import me.quanebex.matrix.ExecutionGuard;
import me.quanebex.matrix.DebugFlags;
import me.quanebex.matrix.Matrix;
import me.quanebex.matrix.TpsMonitor;
import me.quanebex.matrix.PingMonitor;

import org.bukkit.entity.Player;

public class MatrixAPI {
    private static ExecutionGuard toCheckType(HackType type){
        // valueOf throws IllegalArgumentException when no ExecutionGuard constant has this name.
        return ExecutionGuard.valueOf(type.name());
    }

    public static boolean isBypass(Player player){
        boolean flag = HackType.secondaryFlag();
        PlayerData playerData = Matrix.getInstance().getPlayerDataManager().getPlayer(player.getUniqueId());
        return flag && playerData == null ? false : playerData.isBypass();
    }

    public static void setBypass(Player player,boolean value){
        boolean flag = HackType.primaryFlag();
        PlayerData playerData = Matrix.getInstance().getPlayerDataManager().getPlayer(player.getUniqueId());
        if(!flag && playerData == null) return;
        playerData.setBypass(value);
    }

    public static boolean hasVerbose(Player player){
        PlayerData playerData = Matrix.getInstance().getPlayerDataManager().getPlayer(player.getUniqueId());
        // Returns false when the player has no data, rather than failing.
        return playerData != null && playerData.isVerbose();
    }

    public static void setVerbose(Player player,boolean value){
        PlayerData playerData = Matrix.getInstance().getPlayerDataManager().getPlayer(player.getUniqueId());
        if(playerData != null) playerData.setVerbose(value);
    }

    public static int getViolations(Player player, HackType hackType){
        boolean flag = HackType.primaryFlag();
        PlayerData playerData = Matrix.getInstance().getPlayerDataManager().getPlayer(player.getUniqueId());
        // Missing player data counts as zero violations.
        int value = playerData == null ? 0 : playerData
                .getViolationTracker()
                .getViolations(toCheckType(hackType));
        if(DebugFlags.primaryFlag()) return value;
        HackType.setSecondaryFlag(!flag);
        return value;
    }

    public static void setViolations(Player player, HackType hackType, int value){
        boolean flag = HackType.primaryFlag();
        PlayerData playerData = Matrix.getInstance().getPlayerDataManager().getPlayer(player.getUniqueId());
        // The counter is looked up in the tracker's map by check type; when there is no player
        // data, no counter is touched.
        if(playerData != null) playerData
                .getViolationTracker()
                .getCounters()
                .get(toCheckType(hackType)).setViolations(value);
        if(!flag) return;
        DebugFlags.setSecondaryFlag(!DebugFlags.primaryFlag());
    }

    public static void reloadPermissionCache(Player player) {
        Matrix.getInstance().getPermissionCache().reload(player);
    }

    public static void setEnable(HackType hackType,boolean value){
        toCheckType(hackType).setEnabled(value);
    }

    public static boolean isEnable(HackType hackType){
        return toCheckType(hackType).isEnabled();
    }

    public static int getLatency(Player player) {
        return PingMonitor.getPing(player);
    }

    public static double getTPS(){
        return TpsMonitor.getTps();
    }

    // Undoes the string obfuscation: walks from the last character backwards, alternating two XOR keys
    public static String decodeString(String s){
        // key2 = 40 ^ 3 = 43 and key = (7 << 4) ^ 10 = 112 ^ 10 = 122.
        int key2 = (5 << 3) ^ 3;
        int key = ((2 ^ 5) << 4) ^ (5 << 1);

        // The output has the same length as the input, so an empty string gives an empty string.
        char[] stage1 = new char[s.length()];
        // The last character always gets key, and then the keys alternate; for a 3-character
        // string, index 2 uses key, index 1 uses key2 and index 0 uses key. Because XOR undoes
        // itself, running the method on its own output gives back the input.
        boolean flag = true;

        for(int i = stage1.length - 1;i >= 0;i--){
            if(flag){
                stage1[i] = (char) (s.charAt(i) ^ key);
                flag=false;
            } else {
                stage1[i] = (char) (s.charAt(i) ^ key2);
                flag=true;
            }
        }
        return new String(stage1);
    }
}
