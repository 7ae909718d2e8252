/*
 * Client-only Fabric data-generation entrypoint: when data generation runs, it asks the generator
 * for one pack and registers nothing on it, so this class contributes no generated data.
 */
package com.github.caltevia.memory_loss.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator entrypoint; creates an empty pack.
 */
@Environment(EnvType.CLIENT)
public class MemoryLossDataGenerator implements DataGeneratorEntrypoint {
    
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        fabricDataGenerator.createPack();
    }
}
