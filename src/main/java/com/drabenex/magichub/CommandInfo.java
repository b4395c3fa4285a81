/*
 * Runtime annotation that CommandManager reads reflectively for each subcommand's aliases and
 * usage line.
 */
package com.drabenex.magichub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandInfo
{
	String description();
	
	String usage();
	
	String[] aliases();
}
