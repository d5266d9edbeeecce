// Stand-in for Forge's IEnergyStorage: an energy buffer offered as a capability.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Returns the amount accepted (or that would be, when simulate). */
    int receiveEnergy(int maxReceive, boolean simulate);

    /** Returns the amount removed (or that would be, when simulate). */
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
