// Stand-in for Minecraft's ValidationContext: collects the problems found while checking loot tables.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class ValidationContext {
    private final List<String> problems = new ArrayList<>();

    /** Internal: reportProblem */
    public void reportProblem(String problem) { problems.add(problem); }

    /** Internal: every problem reported so far. */
    public List<String> getProblems() { return problems; }
}
