// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.name, command); }

    public int execute(String word, S source) {
        LiteralArgumentBuilder<S> c = commands.get(word);
        // An unknown command and a failed requirement both throw IllegalArgumentException here,
        // unlike Brigadier, which throws CommandSyntaxException.
        if (c == null || !c.requirement.test(source)) throw new IllegalArgumentException("Unknown command: " + word);
        return c.command.applyAsInt(new CommandContext<>(source));
    }

    public static class LiteralArgumentBuilder<S> {
        final String name;
        Predicate<S> requirement = s -> true;
        ToIntFunction<CommandContext<S>> command;

        public LiteralArgumentBuilder(String name) { this.name = name; }
        public LiteralArgumentBuilder<S> requires(Predicate<S> r) { requirement = r; return this; }
        public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> c) { command = c; return this; }
    }

    public record CommandContext<S>(S getSource) {}
}
