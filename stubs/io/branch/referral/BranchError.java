// Stand-in for the Branch deep-link/referral SDK's error type (an attribution service).
package io.branch.referral;

public class BranchError {
}
