/*
 * Groups JSON key names for saved packs; the learn and quiz variants inherit the five shared keys
 * and each add "instance_data".
 */
package com.jalveto.crambuddy.models;

public class Contracts {

	public interface PackJson {
		String date = "date";
		String type = "type";
		String crammerKey = "crammer_key";
		String packKey = "pack_key";
		String currentCardIndex = "current_card_index";
	}

	public interface LearnPackJson extends PackJson {
		String instanceData = "instance_data";
	}

	public interface QuizPackJson extends PackJson {
		String instanceData = "instance_data";
	}
}
