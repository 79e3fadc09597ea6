// Stand-in for the Paper server API, not the real one.
package com.destroystokyo.paper.event.entity;

import org.bukkit.event.Event;

public class ExperienceOrbMergeEvent extends Event {
}
