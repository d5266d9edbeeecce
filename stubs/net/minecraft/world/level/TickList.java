// Stand-in for Minecraft's TickList: ticks scheduled for later game times; the level runs them when due.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;

import net.minecraft.core.BlockPos;

public class TickList<T> {
    private final LongSupplier gameTime;
    private final List<Scheduled<T>> scheduled = new ArrayList<>();

    /** Internal: a list that reads the current game time from gameTime. */
    public TickList(LongSupplier gameTime) {
        this.gameTime = gameTime;
    }

    /** scheduleTick: type ticks at pos after delay game ticks (ignored if one is already pending there). */
    public void m_5945_(BlockPos pos, T type, int delay) {
        for (Scheduled<T> s : scheduled) {
            if (s.pos.equals(pos) && s.type == type) return;
        }
        scheduled.add(new Scheduled<>(pos, type, gameTime.getAsLong() + Math.max(1, delay)));
    }

    /** Internal: removes and returns the ticks due at time or earlier. */
    public List<Scheduled<T>> takeDue(long time) {
        List<Scheduled<T>> due = new ArrayList<>();
        scheduled.removeIf(s -> {
            if (s.time > time) return false;
            due.add(s);
            return true;
        });
        return due;
    }

    /** Internal: one scheduled tick. */
    public record Scheduled<T>(BlockPos pos, T type, long time) {
    }
}
