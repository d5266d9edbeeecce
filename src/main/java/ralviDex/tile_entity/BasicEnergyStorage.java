package ralviDex.tile_entity;

import net.minecraftforge.energy.IEnergyStorage;

/**
 * Energy buffer of the machines and engines. It holds up to capacity, and each receive or extract
 * call moves at most maxTransfer.
 */
public class BasicEnergyStorage implements IEnergyStorage {

    private final int capacity;
    private final int maxTransfer;
    private int energy;

    public BasicEnergyStorage(int capacity, int maxTransfer) {
        this.capacity = capacity;
        this.maxTransfer = maxTransfer;
        this.energy = 0;
    }

    /**
     * Sets the stored amount directly, as when loading or syncing a menu.
     */
    public void setEnergy(int energy) {
        // Stored as given, without clamping to 0 or capacity.
        this.energy = energy;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // Least of room left, per-call limit and offer: capacity 1000, energy 950, maxTransfer
        // 100, offer 80 gives 50. Simulate reports it without storing.
        int received = Math.min(capacity - energy, Math.min(maxTransfer, maxReceive));
        if (!simulate) energy += received;
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        // Same bound from the stored side: 30 stored with a limit of 100 gives 30.
        int extracted = Math.min(energy, Math.min(maxTransfer, maxExtract));
        if (!simulate) energy -= extracted;
        return extracted;
    }

    @Override
    public int getEnergyStored() {return energy;}

    @Override
    public int getMaxEnergyStored() {return capacity;}

    @Override
    public boolean canExtract() {return true;}

    @Override
    public boolean canReceive() {return true;}
}
