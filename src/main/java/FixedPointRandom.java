/*
 * Generates pseudo-random fractions with a multiplicative congruential generator whose 48-bit
 * state is held as four base-4096 limbs at indexes 1 to 4. nextUnit multiplies the state by a
 * fixed multiplier modulo 2^48 and reads the new state as a fraction; nextInt and nextInRange
 * scale that fraction to integers. The constructor seeds both the instance and a parallel set of
 * static fields from java.util.Random. setSeed must run before nextUnit because it sets the
 * modulus and scale factors, which are zero until then.
 */
import java.util.Random;

public class FixedPointRandom {
    static int[] staticSeed = {0, 0, 0, 0, 1};
    static double staticScale;
    static double staticScaleSq;
    static double staticScaleCube;
    static double staticScaleQuart;
    static double staticModulus;
    static int[] staticState = new int[5];
    static int[] staticMultiplier = new int[5];
    int[] seed = {0, 0, 0, 0, 1};
    double scale;
    double scaleSq;
    double scaleCube;
    double scaleQuart;
    double modulus;
    int[] state;
    int[] multiplier;

    public FixedPointRandom() {
        this.state = new int[5];
        this.multiplier = new int[5];
        long epoch = System.currentTimeMillis();

        // busy-wait about 10 ms before drawing the seed values
        while(System.currentTimeMillis() - epoch < 10L) {
        }

        Random random = new Random();
        int[] candidates = new int[4];

        int seedValue;
        for(int i = 0; i < 4; ++i) {
            candidates[i] = random.nextInt();

            // Divides by ten until the magnitude is at most 10000, keeping the sign for the later
            // Math.abs; 123456789 ends as 1234.
            for(seedValue = candidates[i]; Math.abs(seedValue) > 10000; seedValue /= 10) {
            }

            candidates[i] = seedValue;
        }

        this.setSeed(Math.abs(candidates[0]), Math.abs(candidates[1]), Math.abs(candidates[2]), Math.abs(candidates[3]));
        setStaticSeed(Math.abs(candidates[0]), Math.abs(candidates[1]), Math.abs(candidates[2]), Math.abs(candidates[3]));
    }

    // Multiplies the four-limb state (base 4096) by the multiplier and returns the new state as a fraction in [0, 1)
    public double nextUnit() {
        int flag = ValueList.guard;
        int[] newState = new int[5];
        // Schoolbook product that keeps only the terms landing in limbs 1 to 4; terms that would
        // fall above limb 1 are dropped, which is the reduction modulo 2^48.
        newState[1] = this.state[1] * this.multiplier[4] + this.state[2] * this.multiplier[3] + this.state[3] * this.multiplier[2] + this.state[4] * this.multiplier[1];
        newState[2] = this.state[2] * this.multiplier[4] + this.state[3] * this.multiplier[3] + this.state[4] * this.multiplier[2];
        newState[3] = this.state[3] * this.multiplier[4] + this.state[4] * this.multiplier[3];
        newState[4] = this.state[4] * this.multiplier[4];
        // Carries move from the lowest limb upward: each limb keeps its value mod 4096 and passes
        // the quotient to the next higher one.
        this.state[4] = newState[4] % (int)this.modulus;
        newState[3] += (int)(newState[4] / this.modulus);
        this.state[3] = newState[3] % (int)this.modulus;
        newState[2] += (int)(newState[3] / this.modulus);
        this.state[2] = newState[2] % (int)this.modulus;
        // The top limb takes its carry and is reduced mod 4096, discarding anything beyond 48
        // bits.
        this.state[1] = (int)(newState[1] + newState[2] / this.modulus) % (int)this.modulus;
        // Reads the limbs as base-4096 digits after the point, so limbs 2048, 0, 0, 0 give 0.5.
        double result = this.state[1] * this.scale + this.state[2] * this.scaleSq + this.state[3] * this.scaleCube + this.state[4] * this.scaleQuart;
        if (flag != 0) {
            Config.toggleFlag = !Config.toggleFlag;
        }

        return result;
    }

    public int nextInt(int bound) {
        // Truncation keeps the result in 0..bound-1 for a positive bound; a bound of 0 gives 0.
        return (int)(this.nextUnit() * bound);
    }

    public int nextInRange(int min, int max) {
        // Inclusive of both ends: nextInRange(3, 5) calls nextInt(3) and returns 3, 4 or 5.
        return min == max ? min : min + this.nextInt(max - min + 1);
    }

    public void setSeed(int first, int second, int third, int fourth) {
        this.seed[1] = first;
        this.seed[2] = second;
        this.seed[3] = third;

        int limb;
        // Maps fourth to 2*fourth+1, then subtracts 500 until the value is below 10000; 7000 gives
        // 14001, which drops to 9501.
        for(limb = 2 * fourth + 1; limb >= 10000; limb -= 500) {
        }

        this.seed[4] = limb;
        // The multiplier limbs form the constant 502*4096^3 + 1521*4096^2 + 4071*4096 + 2107.
        this.multiplier[1] = 502;
        this.multiplier[2] = 1521;
        this.multiplier[3] = 4071;
        this.multiplier[4] = 2107;
        this.state[1] = 0;
        this.state[2] = 0;
        this.state[3] = 0;
        this.state[4] = 1;
        this.modulus = Math.pow(2.0, 12.0);
        this.scale = Math.pow(2.0, -12.0);
        this.scaleSq = this.scale * this.scale;
        this.scaleCube = this.scale * this.scaleSq;
        this.scaleQuart = this.scale * this.scaleCube;

        // The state starts as the seed limbs themselves.
        for(limb = 1; limb <= 4; ++limb) {
            this.state[limb] = this.seed[limb];
        }

        // the lowest limb must be odd
        this.state[4] = 2 * (this.state[4] / 2) + 1;
    }

    /**
     * Same initialisation as setSeed, applied to the static fields, except that fourth is stored
     * as given rather than mapped through 2*fourth+1 and the 10000 bound.
     */
    public static void setStaticSeed(int first, int second, int third, int fourth) {
        staticSeed[1] = first;
        staticSeed[2] = second;
        staticSeed[3] = third;
        staticSeed[4] = fourth;
        staticMultiplier[1] = 502;
        staticMultiplier[2] = 1521;
        staticMultiplier[3] = 4071;
        staticMultiplier[4] = 2107;
        staticState[1] = 0;
        staticState[2] = 0;
        staticState[3] = 0;
        staticState[4] = 1;
        staticModulus = Math.pow(2.0, 12.0);
        staticScale = Math.pow(2.0, -12.0);
        staticScaleSq = staticScale * staticScale;
        staticScaleCube = staticScale * staticScaleSq;
        staticScaleQuart = staticScale * staticScaleCube;

        for(int index = 1; index <= 4; ++index) {
            staticState[index] = staticSeed[index];
        }

        staticState[4] = 2 * (staticState[4] / 2) + 1;
    }
}
